// Stand-in for the host IDE.
package com.intellij.openapi.actionSystem

interface DataContext
