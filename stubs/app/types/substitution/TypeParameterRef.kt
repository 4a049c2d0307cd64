// Stand-in for kotlin-reflect's TypeParameterDescriptor as the project's app/types piece uses it: index and name.
package app.types.substitution

interface TypeParameterRef {
    val index: Int

    /**
     * A String here, where kotlin-reflect descriptors return a Name.
     */
    val name: String
}
