// Stand-in for an outside analytics SDK's environment enum; that SDK is not served by any registry.
// Only the value the project names is declared.
package com.moengage.core.model.environment

enum class MoEngageEnvironment {
    DEFAULT
}
