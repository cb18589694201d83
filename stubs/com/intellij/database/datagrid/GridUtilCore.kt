// Stand-in for the host IDE.
package com.intellij.database.datagrid

object GridUtilCore {
  fun isPageSizeUnlimited(pageSize: Int) = pageSize <= 0
}
