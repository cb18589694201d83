// Stand-in for the host IDE.
package com.intellij.database

import java.util.ResourceBundle

class Dbms(val name: String) {
  companion object {
    val ORACLE = Dbms("ORACLE")
  }
}

object DatabaseBundle {
  fun message(key: String): String = ResourceBundle.getBundle("messages.DatabaseBundle").getString(key)
}
