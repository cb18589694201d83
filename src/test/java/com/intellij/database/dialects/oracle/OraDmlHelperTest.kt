/*
 * Pins OraDmlHelper's Oracle behaviour: paging wraps the query in a ROWNUM filter, the two
 * generators' output, null for unknown tasks, ROWID support and which kinds count as editable.
 */
package com.intellij.database.dialects.oracle

import com.intellij.database.Dbms
import com.intellij.database.dialects.DatabaseDialectEx
import com.intellij.database.model.*
import com.intellij.database.script.generator.dml.*
import com.intellij.database.util.DdlBuilder
import org.junit.Assert.*
import org.junit.Test

class OraDmlHelperTest {
  private val helper = OraDmlHelper(Dbms.ORACLE)

  /**
   * Mirrors a caller: appendLimit at the beginning, then the query, then appendLimit at the end,
   * all on one builder.
   */
  private fun page(limit: Int): String {
    val dialect = object : DatabaseDialectEx {}
    val builder = helper.appendLimit(null, DdlBuilder(), dialect, limit, 0, true, false).keyword("SELECT 1 FROM DUAL")
    return helper.appendLimit(null, builder, dialect, limit, 0, false, false).toString()
  }

  @Test fun paging() {
    assertEquals("SELECT * FROM (SELECT 1 FROM DUAL) WHERE ROWNUM <= 5", page(5))
    // A limit of 0 leaves the query unwrapped.
    assertEquals("SELECT 1 FROM DUAL", page(0))
  }

  @Test fun generators() {
    assertEquals("INSERT ALL\n  INTO E (A, B) VALUES (?, ?)\n  INTO E (A, B) VALUES (?, ?)\nSELECT * FROM DUAL",
                 helper.getGenerator(MultiInsertRowsTask("E", listOf("A", "B"), 2))!!.generate())
    // Trim gives SELECT 1;, the semicolon goes, and trimEnd removes nothing more.
    assertEquals("SELECT * FROM (SELECT 1)", helper.getGenerator(WrapInSelectTask(" SELECT 1; "))!!.generate())
    // An anonymous task type matches no generator.
    assertNull(helper.getGenerator(object : DmlTask<String> {}))
  }

  @Test fun rowIdAndEditableViews() {
    assertTrue(helper.hasRowId(object : DasTable {}, null))
    assertEquals("t.*, ROWID", helper.appendRowId(DdlBuilder().keyword("t.*"), "t").toString())
    assertTrue(helper.isEditableTable(ObjectKind.VIEW, null))
    assertFalse(helper.isEditableTable(ObjectKind.COLUMN, null))
  }
}
