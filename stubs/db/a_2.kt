// Stand-in for the obfuscated name db.a_2 of Koin's Koin class: it is the real org.koin.core.Koin.
package db

typealias a_2 = org.koin.core.Koin
