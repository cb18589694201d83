// Stand-in for the host IDE.
package com.intellij.psi.util

import com.intellij.psi.PsiElement

val PsiElement.elementType get() = node?.elementType
