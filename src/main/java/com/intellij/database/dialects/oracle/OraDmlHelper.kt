/*
 * Supplies Oracle-specific DML behaviour to the shared helper. Row limits are written by wrapping
 * the query in an outer select filtered on ROWNUM. Multi-row insert and wrap-in-select tasks go to
 * Oracle generators, and other tasks fall back to the base class. Every table is reported as
 * having ROWID, and views count as editable. rowNumLimit writes the head when atBeginning is true
 * and the tail otherwise, so a caller needs both calls to get balanced parentheses.
 */
package com.intellij.database.dialects.oracle

import com.intellij.database.Dbms
import com.intellij.database.datagrid.GridUtilCore
import com.intellij.database.dialects.DatabaseDialectEx
import com.intellij.database.dialects.base.BaseDmlHelper
import com.intellij.database.dialects.base.LimitPlace
import com.intellij.database.dialects.base.generator.dml.DmlGenerator
import com.intellij.database.dialects.oracle.generator.dml.OraMultiInsertRowsGenerator
import com.intellij.database.dialects.oracle.generator.dml.OraWrapInSelectGenerator
import com.intellij.database.model.DasObject
import com.intellij.database.model.DasTable
import com.intellij.database.model.ModelHelper
import com.intellij.database.model.ObjectKind
import com.intellij.database.script.generator.dml.DmlTask
import com.intellij.database.script.generator.dml.MultiInsertRowsTask
import com.intellij.database.script.generator.dml.WrapInSelectTask
import com.intellij.database.util.DdlBuilder
import com.intellij.database.util.Version

class OraDmlHelper(dbms: Dbms) : BaseDmlHelper(dbms) {
  /**
   * BOTH fits because rowNumLimit writes a prefix and a suffix around the query; the table
   * argument is not read.
   */
  override fun getPlaceForLimit(table: DasObject?): LimitPlace {
    return LimitPlace.BOTH
  }

  /**
   * The `when` picks the generator from the task's runtime type, and the unchecked cast only
   * restates its generic type as the declared return type.
   */
  override fun <OUT> getGenerator(task: DmlTask<out OUT>): DmlGenerator<OUT, DmlTask<OUT>>? {
    return when (task) {
      is MultiInsertRowsTask -> OraMultiInsertRowsGenerator(task, dbms) as DmlGenerator<OUT, DmlTask<OUT>>
      is WrapInSelectTask -> OraWrapInSelectGenerator(task, dbms) as DmlGenerator<OUT, DmlTask<OUT>>
      else -> super.getGenerator(task)
    }
  }

  override fun appendLimit(table: DasObject?,
                           builder: DdlBuilder,
                           dialect: DatabaseDialectEx,
                           limit: Int,
                           offset: Int,
                           atBeginning: Boolean,
                           hasTopLevelOrderBy: Boolean): DdlBuilder {
    // An unlimited page size writes nothing on both the head and the tail call, so the query stays
    // unwrapped instead of being left half-wrapped.
    if (GridUtilCore.isPageSizeUnlimited(limit)) return builder
    // Only limit shapes the text: offset and hasTopLevelOrderBy are not passed on. For example,
    // limit 100 yields `SELECT * FROM (` before the query and `) WHERE ROWNUM <= 100` after it.
    return rowNumLimit(builder, limit, atBeginning)
  }

  override fun hasRowId(table: DasTable, version: Version?): Boolean {
    return true
  }

  override fun appendRowId(builder: DdlBuilder, alias: String?): DdlBuilder {
    // The leading comma adds ROWID as one more column after an existing select list; alias is not
    // used, so the pseudo-column is unqualified.
    return builder.symbol(",").space().literal("ROWID")
  }

  override fun isEditableTable(kind: ObjectKind?, variant: ModelHelper.ObjectKindVariant?): Boolean {
    // Views are always treated as editable, and every other kind is left to the base rule.
    return if (kind == ObjectKind.VIEW) true else super.isEditableTable(kind, variant)
  }
}

/**
 * Oracle has no LIMIT clause, so the query is wrapped: `SELECT * FROM (` at the beginning and
 * `) WHERE ROWNUM <= limit` at the end.
 */
private fun rowNumLimit(builder: DdlBuilder, limit: Int, atBeginning: Boolean): DdlBuilder {
  if (atBeginning) return builder.keyword("SELECT").space().symbol("*").space().keyword("FROM").space().symbol("(")
  return builder.symbol(")").space().keyword("WHERE").space().keyword("ROWNUM").space().symbol("<=").space().literal(limit.toString())
}
