package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase. None is ever made here.
 */
public class Purchase {
}
