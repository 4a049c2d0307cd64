// Stand-in for the kotlin-reflect descriptor type that the project's app/types piece calls Annotated; only the type is used.
package app.types.kotlin

interface Annotated
