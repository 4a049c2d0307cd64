package platform

import android.app.Activity

/**
 * The billing side of the Android start, created with the activity and its PurchaseHelper. The game
 * sells nothing through the store (premium services are paid in diamonds on the server), so nothing
 * is bought here and no purchase is ever reported as paid.
 */
class BillingHandler(private val activity: Activity, private val purchaseHelper: PurchaseHelper)
