// Stand-in for the obfuscated name ob.a_2 of Koin's Scope class: it is the real org.koin.core.scope.Scope.
package ob

typealias a_2 = org.koin.core.scope.Scope
