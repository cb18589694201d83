/*
 * Checks the ALL_ views option against a data source whose parent stores false: the inherited
 * first item, storing and clearing the property, reading values, and the default and non-Oracle
 * cases.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dataSource.DatabaseConnectivityConfiguration as Config
import com.intellij.openapi.actionSystem.DataContext
import javax.swing.JComboBox
import org.junit.Assert.*
import org.junit.Test

class OraAllViewsFallbackOptionTest {
  private val key = "oracle.fallback.all.views"
  private val option = OraAllViewsFallbackOption()
  private val ds = Config("ds", true, Config("p", true).apply { setAdditionalProperty(key, "false") })

  private fun editor(target: Config) = option.getEditor(target, object : DataContext {})

  @Test fun editorInheritsAndStores() {
    val editor = editor(ds)
    val combo = editor.component as JComboBox<*>
    assertEquals("No (inherited)", combo.getItemAt(0).toString())
    editor.setter(null)
    // Null selects the inherited item at index 0.
    assertSame(combo.getItemAt(0), combo.selectedItem)
    var changed = false
    editor.onChange = { changed = true }
    editor.setter(true)
    assertTrue(changed && combo.selectedItem.toString() == "Yes")
    option.store(ds, editor.getter())
    assertEquals("true", ds.getAdditionalProperty(key))
    // Null clears the child's own property instead of storing a value.
    option.store(ds, null)
    assertNull(ds.getAdditionalProperty(key))
  }

  @Test fun valueAndLoad() {
    assertEquals(false, option.getValue(ds))
    // load reads only the child's own value, which is absent; getValue falls back to the parent.
    assertNull(option.load(ds))
    ds.setAdditionalProperty(key, "maybe")
    // An unparseable own value gives the Yes default rather than the parent's false.
    assertEquals(true, option.getValue(ds))
  }

  @Test fun withoutParentOrOracle() {
    assertEquals("Yes (default)", (editor(Config("ds", true)).component as JComboBox<*>).getItemAt(0).toString())
    assertFalse(option.isApplicable(null, Config("pg", false)))
    assertEquals("Fall back to ALL_ views", option.getDisplayName())
  }
}
