/*
 * Declares an empty Dagger module class that defines no bindings itself.
 */
package com.bravovel.soltetra.subscriptions.paywall

import dagger.Module

@Module
class PaywallModule
