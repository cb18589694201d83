package com.intellij.database.dialects.oracle.generator.dml

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.dml.DmlGenerator
import com.intellij.database.script.generator.dml.WrapInSelectTask

/** Wraps the query in a SELECT; its terminator is dropped, as Oracle refuses one inside a subquery. */
class OraWrapInSelectGenerator(private val task: WrapInSelectTask, dbms: Dbms) : DmlGenerator<String, WrapInSelectTask> {
  /**
   * Trimming first lets a ';' before trailing blanks be found; only one is removed: " SELECT 1; "
   * becomes (SELECT 1).
   */
  override fun generate(): String = "SELECT * FROM (${task.query.trim().removeSuffix(";").trimEnd()})"
}
