// Stand-in for the host's service of references from the program to the installation; nothing here asks it anything.
package gui.program.services;

public class ProgramReferenceService {
}
