package app.field

// The transfer count's decoration box (a hint while empty) is ScreenContentLambda kind 5.
typealias FieldDecoration = app.compose.lambda.ScreenContentLambda
