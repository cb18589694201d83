// Stand-in for the host IDE.
package com.intellij.psi

import com.intellij.lang.ASTNode

open class PsiElement(val node: ASTNode?) {
  val children: Array<out PsiElement> get() = node?.children ?: emptyArray()
}

class ResolveState
