/*
 * Empty final class that holds no fields or methods.
 */
package com.bravovel.soltetra.notification;

public final class ExponeaNotificationReceiver_MembersInjector {
}
