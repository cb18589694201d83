// Stand-in for the host IDE.
package com.intellij.database.dataSource

import com.intellij.openapi.actionSystem.*
import com.intellij.openapi.project.*
import javax.swing.JComponent

class DatabaseConnectivityConfiguration(val shortDesc: String, val isOracle: Boolean,
                                        val parentConfiguration: DatabaseConnectivityConfiguration? = null) {
  private val additionalProperties = mutableMapOf<String, String>()
  fun getAdditionalProperty(key: String): String? = additionalProperties[key]
  fun setAdditionalProperty(key: String, value: String?) {
    if (value == null) additionalProperties.remove(key) else additionalProperties[key] = value
  }
  fun getEffectiveAdditionalProperty(key: String): String? =
    getAdditionalProperty(key) ?: parentConfiguration?.getEffectiveAdditionalProperty(key)
}

interface DbOptionProvider<C, T> {
  enum class UiLocation { MAIN, EXPERT }

  class EditorDesc<T>(val component: JComponent, val setter: (T) -> Unit, val getter: () -> T) {
    var onChange = {}
    fun fireChanged() = onChange()
  }

  fun isApplicable(project: Project?, target: C): Boolean
  fun getDisplayName(): String
  fun getDescription(): String
  fun getEditor(target: C, dataContext: DataContext): EditorDesc<T?>
  fun getValue(target: C?): T
  fun load(target: C?): T?
  fun store(target: C, value: T?)
  fun getLocation(): UiLocation
  fun isAffectsIntrospection(): Boolean
}
