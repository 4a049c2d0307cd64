// Stand-in for the kotlin-reflect descriptor type that the project's app/types piece calls TypeArgument; only the type is used.
package app.types.kotlin

interface TypeArgument
