package com.intellij.database.dialects.oracle.generator.dml

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.dml.DmlGenerator
import com.intellij.database.script.generator.dml.MultiInsertRowsTask

/** One Oracle INSERT ALL with an INTO clause for each row; the values are left as parameters. */
class OraMultiInsertRowsGenerator(private val task: MultiInsertRowsTask, dbms: Dbms) : DmlGenerator<String, MultiInsertRowsTask> {
  override fun generate(): String {
    val columns = task.columns.joinToString(", ")
    // One "?" per column, so the placeholder count always matches the column list.
    val values = task.columns.joinToString(", ") { "?" }
    val into = "  INTO ${task.table} ($columns) VALUES ($values)\n"
    // Oracle's INSERT ALL needs a closing subquery; a rowCount of 0 leaves no INTO clause, and a
    // negative one makes repeat throw.
    return "INSERT ALL\n" + into.repeat(task.rowCount) + "SELECT * FROM DUAL"
  }
}
