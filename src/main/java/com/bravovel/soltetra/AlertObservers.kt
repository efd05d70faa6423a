package com.bravovel.soltetra

/** Names the callers give AlertDismissOnDestroyObserver: it dismisses the alert when the fragment is destroyed. */
typealias AlertDialogObserver = AlertDismissOnDestroyObserver
typealias ShowAlertObserver = AlertDismissOnDestroyObserver
