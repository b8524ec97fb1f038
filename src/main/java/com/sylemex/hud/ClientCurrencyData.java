/*
 * Holds one static value, which reads 0 until the first sync arrives.
 */
package com.sylemex.hud;

/**
 * The client's copy of its own balance, set by SyncBalancePayload.
 */
public class ClientCurrencyData {

    private static long balance;

    public static long getBalance() { return balance; }

    public static void setBalance(long balance) { ClientCurrencyData.balance = balance; }
}
