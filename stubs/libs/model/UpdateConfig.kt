// Small replacement of the UpdateAppUtils library (packages update, model): only the members this app
// calls, written from its callers. Kotlin, as its caller passes a named argument.
package model

class UpdateConfig(val isShowDialog: Boolean = true)
