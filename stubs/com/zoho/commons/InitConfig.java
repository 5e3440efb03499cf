package com.zoho.commons;

/**
 * Stand-in for the chat SDK's init options (the SDK is not served by any registry here); the app
 * passes it unchanged.
 */
public class InitConfig {
}
