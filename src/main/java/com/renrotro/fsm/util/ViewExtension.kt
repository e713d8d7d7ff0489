package com.renrotro.fsm.util

import android.view.View

/**
 * Runs block with the clicked view itself on each click.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

@JvmName("clickOn")
fun <T : View> click(view: T, block: (T) -> Unit) = view.click(block)
