/*
 * The component implements this call; Hilt_FcmListeningService.inject casts to it.
 */
package com.bravovel.soltetra.notification.fcm;

public interface FcmListeningService_GeneratedInjector {
  void injectFcmListeningService(FcmListeningService fcmListeningService);
}
