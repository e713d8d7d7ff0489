/*
 * Callback for the cancel-payment popup; it overrides nothing from SimpleCallback.
 */
package com.renrotro.fsm.activity.order

import com.lxj.xpopup.interfaces.SimpleCallback

class CancelPaymentPopupCallback : SimpleCallback()
