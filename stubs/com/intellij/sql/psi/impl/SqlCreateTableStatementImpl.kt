// Stand-in for the host IDE.
package com.intellij.sql.psi.impl

import com.intellij.database.model.ObjectKind
import com.intellij.lang.ASTNode
import com.intellij.psi.*
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.*
import com.intellij.sql.psi.stubs.elementStubs.SqlTableStub

open class SqlCreateTableStatementImpl : PsiElement {
  constructor(node: ASTNode) : super(node)
  constructor(stub: SqlTableStub?) : super(null)

  open fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement) =
    !SqlImplUtil.isProcessingOneOf(processor, ObjectKind.COLUMN) ||
    children.filter { it.elementType == SqlCompositeElementTypes.SQL_COLUMN_DEFINITION }.all { processor.execute(it, state) }
}

object SqlImplUtil {
  fun isProcessingOneOf(processor: SqlScopeProcessor, vararg kinds: ObjectKind) = kinds.any { it in processor.kinds }
  fun sqlTraverser(root: PsiElement) = SqlTraverser(root, { true }, { true })
}

class SqlTraverser(val root: PsiElement, val expandIf: (PsiElement) -> Boolean, val acceptIf: (PsiElement) -> Boolean) {
  fun expand(condition: (PsiElement) -> Boolean) = SqlTraverser(root, condition, acceptIf)
  fun filter(condition: (PsiElement) -> Boolean) = SqlTraverser(root, expandIf) { acceptIf(it) && condition(it) }
  fun <T> filter(type: Class<T>) = walk(root).filter(acceptIf).filterIsInstance(type)
  private fun walk(e: PsiElement): List<PsiElement> = listOf(e) + if (expandIf(e)) e.children.flatMap(::walk) else emptyList()
}
