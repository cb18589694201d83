/*
 * Extends the generic CREATE TABLE PSI element so that a declaration search for partitions also
 * finds the partition definitions written inside the statement. Matching definitions go to the
 * processor first, and the inherited declaration processing runs afterwards unless the processor
 * has already stopped.
 */
package com.intellij.sql.dialects.oracle.psi

import com.intellij.database.model.ObjectKind
import com.intellij.lang.ASTNode
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.impl.SqlCreateTableStatementImpl
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.stubs.elementStubs.SqlTableStub

class OraCreateTableStatementImpl : SqlCreateTableStatementImpl {
  constructor(node:ASTNode):super(node)
  constructor(stub:SqlTableStub?):super(stub)

  override fun processDeclarations(processor:SqlScopeProcessor, state:ResolveState, lastParent:PsiElement?, place:PsiElement):Boolean {
    // Only partition lookups get this extra pass; every other search goes straight to the
    // inherited logic.
    if (SqlImplUtil.isProcessingOneOf(processor, ObjectKind.PARTITION)) {
      // descend only into partition definitions and offer each of them to the processor
      (SqlImplUtil.sqlTraverser(this).expand {it == this || it.elementType == SqlCompositeElementTypes.SQL_PARTITION_DEFINITION}
                          .filter {it.elementType == SqlCompositeElementTypes.SQL_PARTITION_DEFINITION}
                          .filter<SqlDefinition>(SqlDefinition::class.java).toList())
        .forEach {if (!processor.execute(it, state)) return false}
    }

    // Reached only when no partition made the processor return false; a false return above ends
    // the search without consulting the base class.
    return super.processDeclarations(processor, state, lastParent, place)
  }
}
