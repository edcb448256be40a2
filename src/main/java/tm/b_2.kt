package tm

typealias b_2 = org.koin.core.scope.Scope
