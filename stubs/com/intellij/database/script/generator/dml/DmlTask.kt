// Stand-in for the host IDE.
package com.intellij.database.script.generator.dml

interface DmlTask<OUT>

class MultiInsertRowsTask(val table: String, val columns: List<String>, val rowCount: Int) : DmlTask<String>

class WrapInSelectTask(val query: String) : DmlTask<String>
