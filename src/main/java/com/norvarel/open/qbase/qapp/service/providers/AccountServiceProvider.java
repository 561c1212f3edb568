package com.norvarel.open.qbase.qapp.service.providers;

/**
 * Declares no fields or methods.
 */
public class AccountServiceProvider {
}
