// Stand-in for the host IDE.
package com.intellij.database.util

class DdlBuilder {
  private val text = StringBuilder()

  fun keyword(s: String) = apply { text.append(s) }
  fun symbol(s: String) = apply { text.append(s) }
  fun literal(s: String) = apply { text.append(s) }
  fun space() = apply { text.append(' ') }

  override fun toString() = text.toString()
}

class Version
