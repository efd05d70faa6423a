/*
 * Single hook a component implements to inject dependencies into ExponeaNotificationReceiver.
 */
package com.bravovel.soltetra.notification;

public interface ExponeaNotificationReceiver_GeneratedInjector {
  void injectExponeaNotificationReceiver(ExponeaNotificationReceiver exponeaNotificationReceiver);
}
