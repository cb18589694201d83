/*
 * Checks the order in which OraCreateTableStatementImpl offers declarations: partitions, nested
 * ones included, before columns, and that a processor returning false ends the walk.
 */
package com.intellij.sql.dialects.oracle.psi

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.ObjectKind.*
import com.intellij.lang.ASTNode
import com.intellij.psi.*
import com.intellij.sql.psi.*
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_DEFINITION as PART
import org.junit.Assert.assertEquals
import org.junit.Test

class OraCreateTableStatementImplTest {
  private fun def(type: String, name: String, vararg sub: PsiElement) = SqlDefinition(ASTNode(type, *sub), name)
  /**
   * Column ID, partition P1 with nested P1A, then partition P2.
   */
  private val table = OraCreateTableStatementImpl(ASTNode("T", def(SqlCompositeElementTypes.SQL_COLUMN_DEFINITION, "ID"),
                                                          def(PART, "P1", def(PART, "P1A")), def(PART, "P2")))

  private fun offer(vararg kinds: ObjectKind, stopAt: String? = null): Pair<Boolean, List<String>> {
    val offered = mutableListOf<String>()
    val result = table.processDeclarations(object : SqlScopeProcessor(*kinds) {
      // Returns false once the name equals stopAt, which asks the walk to stop.
      override fun execute(element: PsiElement, state: ResolveState) = (element as SqlDefinition).name.also { offered += it } != stopAt
    }, ResolveState(), null, table)
    return result to offered
  }

  @Test fun partitionsBeforeColumns() {
    assertEquals(true to listOf("P1", "P1A", "P2", "ID"), offer(PARTITION, COLUMN))
    // Without PARTITION in the kinds, partitions are skipped.
    assertEquals(true to listOf("ID"), offer(COLUMN))
    // Stopping at P1A makes the call return false and skips P2 and ID.
    assertEquals(false to listOf("P1", "P1A"), offer(PARTITION, COLUMN, stopAt = "P1A"))
  }
}
