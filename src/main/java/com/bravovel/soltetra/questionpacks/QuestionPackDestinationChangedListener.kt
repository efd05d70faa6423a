/*
 * A deep-link destination listener for the questionPack screen. It allows opening the screen only
 * when there is at least one actual price-options product and the customer's details are complete.
 * It takes the current value of each flow with first(), which suspends until the flow emits.
 */
package com.bravovel.soltetra.questionpacks

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bravovel.soltetra.R
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.deeplink.DeepLinkOnDestinationChangedListener
import com.bravovel.soltetra.questionpacks.QuestionPackEntity.ProductType.PACKAGE
import com.bravovel.soltetra.questionpacks.QuestionPackEntity.ProductType.QUESTION
import kotlinx.coroutines.flow.first

class QuestionPackDestinationChangedListener(
        activity: Activity,
        private val questionPackService: QuestionPackService,
        private val customerProfileService: CustomerProfileService,
) : DeepLinkOnDestinationChangedListener(activity as AppCompatActivity) {
    override suspend fun canOpenDestination(arguments: Bundle?): Boolean {
        // When showOnlyQuestionPackage is true, only PACKAGE products count. When the arguments
        // are null or the flag is false, QUESTION products count too.
        val activeProducts = if (arguments?.getBoolean("showOnlyQuestionPackage") == true) {
            questionPackService.observeActualPriceOptionsProducts(PACKAGE).first()
        } else {
            questionPackService.observeActualPriceOptionsProducts(PACKAGE, QUESTION).first()
        }
        val customerProfile = customerProfileService.observeCustomerProfile().first()
        return activeProducts.isNotEmpty() && customerProfile.customerDetails.isComplete()
    }

    override fun destinationId(): Int = R.id.questionPack

}
