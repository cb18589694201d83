/*
 * Serves as the base for Oracle connection options kept as string additional properties under
 * `key`, with subclasses converting through importValue and exportValue. getValue reads the
 * effective property and falls back to defaultValue. load reads the property on this configuration
 * alone and returns null when it is absent. store writes the exported string. The editor is a
 * combo box built by collectTheContent, with a setter and a getter that map between option values
 * and items; each combo action fires the editor's change event.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.DatabaseBundle
import com.intellij.database.dataSource.DatabaseConnectivityConfiguration
import com.intellij.database.dataSource.DbOptionProvider
import com.intellij.database.dataSource.DbOptionProvider.EditorDesc
import com.intellij.database.dataSource.DbOptionProvider.UiLocation
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import javax.swing.JComboBox
import org.jetbrains.annotations.PropertyKey

/**
 * defaultValue falls back to labels[0], so an empty labels array makes construction throw unless a
 * default is passed.
 */
sealed class OraFallbackOptionProvider<T>(
  private val abbreviation: String,
  protected val key: String,
  @PropertyKey(resourceBundle = "messages.DatabaseBundle") private val displayNameKey: String,
  @PropertyKey(resourceBundle = "messages.DatabaseBundle") private val descriptionKey: String,
  protected val labels: Array<OptionValueLabel<T>>,
  private val defaultValue: T = labels[0].value,
) : DbOptionProvider<DatabaseConnectivityConfiguration, T> {
  /**
   * isInherited records whether a parent configuration existed when the items were built;
   * setComboBoxCurrentItem uses it to decide what a value equal to defaultValue means.
   */
  protected inner class Content(val itemsToShow: Array<OptionLabel<T>>, val isInherited: Boolean)

  fun isAcceptable(targetClass: Class<*>): Boolean = true

  override fun isApplicable(project: Project?, target: DatabaseConnectivityConfiguration): Boolean {
    return target.isOracle
  }

  override fun getDisplayName(): String = DatabaseBundle.message(displayNameKey)
  override fun getDescription(): String = DatabaseBundle.message(descriptionKey)

  override fun getEditor(target: DatabaseConnectivityConfiguration, dataContext: DataContext): EditorDesc<T?> {
    val content = collectTheContent(target)
    val cb = JComboBox(content.itemsToShow)
    val res = EditorDesc(cb,
                         { v -> setComboBoxCurrentItem(cb, content, v) },
                         { getComboBoxSelectedValue(cb) })
    cb.addActionListener { res.fireChanged() }
    return res
  }

  private fun collectTheContent(target: DatabaseConnectivityConfiguration): Content {
    val parentConfiguration = target.parentConfiguration
    val items = if (parentConfiguration != null) {
      // the first item stands for the value inherited from the parent configuration
      val parentValueString = parentConfiguration.getEffectiveAdditionalProperty(key)
      // If the parent has no property, or importValue rejects its string, the inherited item shows
      // the label for defaultValue.
      val parentValue = parentValueString?.let { importValue(it) } ?: defaultValue
      val defaultItem = OptionInheritedDefaultLabel(of(labels, parentValue))
      arrayOf(defaultItem, *labels)
    }
    else {
      // Without a parent, the label order is kept and only the label whose value equals
      // defaultValue is wrapped as the default.
      labels.map { label -> if (label.value == defaultValue) OptionDefaultLabel(label) else label }.toTypedArray()
    }
    val isInherited = parentConfiguration != null
    return Content(items, isInherited)
  }

  private fun getComboBoxSelectedValue(cb: JComboBox<OptionLabel<T>>): T? {
    // Returns null when nothing is selected or the selection is not an OptionLabel.
    val label = cb.selectedItem as? OptionLabel<T> ?: return null
    return label.value
  }

  private fun setComboBoxCurrentItem(cb: JComboBox<OptionLabel<T>>, content: Content, value: T?) {
    // With a parent, a value equal to defaultValue is not treated as default, so it selects the
    // explicit label rather than a null-valued item. A null value selects the first item whose
    // value is null or equals defaultValue.
    val isDefault = value == null || (value == defaultValue && !content.isInherited)
    val v = value ?: defaultValue
    for (item in content.itemsToShow) {
      if (item.value == null && isDefault || item.value == v) {
        cb.selectedItem = item
        return
      }
    }
    // No item matched, so the selection is cleared and the getter then returns null.
    cb.selectedItem = null
  }

  abstract fun importValue(string: String): T?
  abstract fun exportValue(value: T): String?

  override fun getValue(target: DatabaseConnectivityConfiguration?): T {
    if (target == null) return defaultValue
    val optionString = target.getEffectiveAdditionalProperty(key)
    trace { "+ $abbreviation get:   target = ${target.shortDesc}, string = $optionString" }
    // A string that importValue turns into null also falls back to defaultValue.
    return optionString?.let { importValue(it) } ?: defaultValue
  }

  override fun load(target: DatabaseConnectivityConfiguration?): T? {
    if (target == null) return null
    // A missing property yields null, meaning the option is not set on this configuration.
    val additionalProperty = target.getAdditionalProperty(key) ?: return null
    val value = importValue(additionalProperty)
    trace { "+ $abbreviation load:  target = ${target.shortDesc}, value = $value" }
    return value
  }

  override fun store(target: DatabaseConnectivityConfiguration, value: T?) {
    // A null value, or a null from exportValue, passes null to setAdditionalProperty.
    val optionString = value?.let { exportValue(it) }
    trace { "+ $abbreviation store: target = ${target.shortDesc}, value = $value" }
    target.setAdditionalProperty(key, optionString)
  }

  override fun getLocation(): UiLocation {
    return UiLocation.EXPERT
  }

  override fun isAffectsIntrospection() = true
}
