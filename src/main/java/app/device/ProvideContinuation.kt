package app.device
