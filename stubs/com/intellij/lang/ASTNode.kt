// Stand-in for the host IDE.
package com.intellij.lang

import com.intellij.psi.PsiElement

class ASTNode(val elementType: String, vararg val children: PsiElement)
