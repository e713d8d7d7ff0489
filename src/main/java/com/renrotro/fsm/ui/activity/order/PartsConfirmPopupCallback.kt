/*
 * Empty SimpleCallback subclass attached to the parts confirm popup; it overrides nothing.
 */
package com.renrotro.fsm.ui.activity.order

import com.lxj.xpopup.interfaces.SimpleCallback

class PartsConfirmPopupCallback : SimpleCallback()
