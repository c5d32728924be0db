/*
 * Configuration passed to QualityTracker.setConfig; its only field defaults to null.
 */
package com.dallaren.quality.config

data class QualityConfig(val placeHolder: Any? = null)
