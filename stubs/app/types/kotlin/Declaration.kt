// Stand-in for the kotlin-reflect descriptor type that the project's app/types piece calls Declaration; only the type is used.
package app.types.kotlin

interface Declaration
