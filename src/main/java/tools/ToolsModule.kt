package tools

class ToolsModule
