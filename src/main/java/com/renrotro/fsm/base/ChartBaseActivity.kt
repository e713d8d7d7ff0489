package com.renrotro.fsm.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity every screen stands on.
 */
open class ChartBaseActivity : AppCompatActivity()
