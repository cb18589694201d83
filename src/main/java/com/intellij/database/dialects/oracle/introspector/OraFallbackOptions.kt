/*
 * Labels pair an option value with the text a combo box shows through toString; default and
 * inherited labels wrap a value label and add a suffix, and the inherited one carries null.
 * OraAllViewsFallbackOption gives the base provider its keys and Yes/No labels and converts stored
 * strings to Boolean and back.
 */
package com.intellij.database.dialects.oracle.introspector

import java.util.logging.Level
import java.util.logging.Logger

abstract class OptionLabel<T>(private val text: String) {
  abstract val value: T?

  override fun toString() = text
}

class OptionValueLabel<T>(override val value: T, text: String) : OptionLabel<T>(text)

class OptionDefaultLabel<T>(label: OptionValueLabel<T>) : OptionLabel<T>("$label (default)") {
  override val value: T = label.value
}

/** Stands for inheriting the parent's value, shown as the parent's effective [label]. */
class OptionInheritedDefaultLabel<T>(label: OptionValueLabel<T>) : OptionLabel<T>("$label (inherited)") {
  override val value: T? = null
}

/**
 * Throws NoSuchElementException when no label holds value.
 */
fun <T> of(labels: Array<OptionValueLabel<T>>, value: T): OptionValueLabel<T> = labels.first { it.value == value }

private val logger = Logger.getLogger(OraFallbackOptionProvider::class.java.name)

fun trace(message: () -> String) = logger.log(Level.FINEST) { message() }

/** Whether introspection falls back to the ALL_ views when the DBA_ views can't be read. */
class OraAllViewsFallbackOption : OraFallbackOptionProvider<Boolean>(
  "AV", "oracle.fallback.all.views", "ora.fallback.all.views", "ora.fallback.all.views.description",
  arrayOf(OptionValueLabel(true, "Yes"), OptionValueLabel(false, "No"))) {

  /**
   * Exact, case-sensitive match: TRUE or maybe gives null.
   */
  override fun importValue(string: String): Boolean? = when (string) {
    "true" -> true
    "false" -> false
    else -> null
  }

  override fun exportValue(value: Boolean): String = value.toString()
}
