// Stand-in for the host IDE.
package com.intellij.openapi.project

interface Project
