// Stand-in for firebase-analytics-ktx (com.google.firebase:firebase-analytics-ktx), which Maven Central
// does not serve here. Only the member this project calls: the FirebaseAnalytics of the default app.
package com.google.firebase.analytics.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
