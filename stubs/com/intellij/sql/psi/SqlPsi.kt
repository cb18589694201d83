// Stand-in for the host IDE.
package com.intellij.sql.psi

import com.intellij.database.model.ObjectKind
import com.intellij.lang.ASTNode
import com.intellij.psi.*

object SqlCompositeElementTypes {
  // Plain strings in this stub; IntelliJ uses IElementType objects.
  const val SQL_COLUMN_DEFINITION = "SQL_COLUMN_DEFINITION"
  const val SQL_PARTITION_DEFINITION = "SQL_PARTITION_DEFINITION"
}

open class SqlDefinition(node: ASTNode, val name: String) : PsiElement(node)

abstract class SqlScopeProcessor(vararg val kinds: ObjectKind) {
  abstract fun execute(element: PsiElement, state: ResolveState): Boolean
}
