package com.ixvovex.best.data

// The home page's one header row; it carries no data.
class HomeTopItem
