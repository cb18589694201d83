// Stand-in for the host IDE.
package com.intellij.database.dialects.base

import com.intellij.database.*
import com.intellij.database.dialects.DatabaseDialectEx
import com.intellij.database.dialects.base.generator.dml.DmlGenerator
import com.intellij.database.model.*
import com.intellij.database.script.generator.dml.DmlTask
import com.intellij.database.util.*

enum class LimitPlace { END, BOTH }

open class BaseDmlHelper(val dbms: Dbms) {
  open fun getPlaceForLimit(table: DasObject?): LimitPlace = LimitPlace.END
  open fun <OUT> getGenerator(task: DmlTask<out OUT>): DmlGenerator<OUT, DmlTask<OUT>>? = null
  open fun appendLimit(table: DasObject?, builder: DdlBuilder, dialect: DatabaseDialectEx, limit: Int, offset: Int,
                       atBeginning: Boolean, hasTopLevelOrderBy: Boolean): DdlBuilder = builder
  open fun hasRowId(table: DasTable, version: Version?): Boolean = false
  open fun appendRowId(builder: DdlBuilder, alias: String?): DdlBuilder = builder
  open fun isEditableTable(kind: ObjectKind?, variant: ModelHelper.ObjectKindVariant?): Boolean = kind == ObjectKind.TABLE
}
